"""Village visits: a poor village's visit records (rczf, one per quarter; visit_archive.py's archive reads
and deletes the same records) over the village's base data (pkc, as helping_objects.py and
household_visits.py keep it); the village's projects - inspected (xjxm, type 1) and its own (yjxm, type 2)
- and its market players (wyzt); each project's or player's visit check (zf_details); their photos
(xm_files)."""
import datetime
import json

from server import route, db, ok, fail, find, new_id, save_upload

KINDS = {"1": "wyzt", "2": "yjxm", "3": "xjxm"}   # upload type -> the kind of record a photo is of


def _paged(records):
    """The list answer the list screens read: all rows at once, then 'index' -1 (no more pages);
    -2 when there is nothing to show."""
    return ok(index="-1" if records else "-2", list=records)


def _visit_of(kind, target):
    found = [d for d in db.get("zf_details", []) if d["kind"] == kind and d["wyztid"] == target]
    return found[0] if found else None


def _urls(kind, key):
    return [{"keyid": f["keyid"], "wjlj": f["wjlj"]} for f in find("xm_files", kind=kind, keyid=key)]


def _detail(kind, target):
    d = _visit_of(kind, target) or {"id": "", "wyztid": target, "sfxf": "", "remarks": ""}
    return ok(result=dict(d, urls=_urls(kind, target)))


def _edit_detail(kind, req):
    data = json.loads(req.params["result"])
    d = _visit_of(kind, data["wyztid"])
    if d is None:
        d = {"id": new_id("zf_details"), "kind": kind, "wyztid": data["wyztid"]}
        db.setdefault("zf_details", []).append(d)
    d.update(sfxf=data.get("sfxf", ""), remarks=data.get("remarks", ""))
    for r in find(kind, id=data["wyztid"]):
        r["sfzf"] = "1"
    return ok()


# ---- village visits ----

# Money figures of a village visit, which the visit screens read as numbers: empty ones read as 0.
MONEY = ("qnnjtsr", "qnzjjysr", "qnsjjfbsr", "qntzsy", "qnqtsr", "zj", "njtsr", "zjjyxsr", "sjjfbsr",
         "tzsy", "qtsr", "yjjtsr", "bfzj", "wzzhzj")


def _with_money(visit):
    return dict(visit, **{k: str(visit.get(k) or "0") for k in MONEY})


@route("jjbrcun/getJjbrcjcxxList", auth=True)
def rc_list(req):
    years = {}
    for v in sorted(find("rczf", pkcbh=req.params["pkcbh"]), key=lambda v: v["createDate"]):
        years.setdefault(v["createDate"][:4], []).append(
            dict({k: v.get(k, "") for k in ("createDate", "cbh", "pkcbh")},
                 jd=str((int(v["createDate"][5:7]) - 1) // 3 + 1)))
    return ok(list=[{"nd": nd, "all": years[nd]} for nd in sorted(years)])


@route("jjbrcun/getJjbrcDetail", auth=True)
def rc_detail(req):
    """A stored visit by village and createDate, over the village's base data; with no createDate
    the village's base data for a new visit, stamped with the time the visit is being made."""
    villages = find("pkc", pkcbh=req.params["pkcbh"])
    if req.params.get("createDate"):
        visits = find("rczf", pkcbh=req.params["pkcbh"], createDate=req.params["createDate"])
        if not visits:
            return fail(204, "参数不合法！")
        return ok(result=_with_money(dict(villages[0] if villages else {}, **visits[0])))
    if not villages:
        return fail(204, "参数不合法！")
    now = datetime.datetime.now()
    return ok(result=_with_money(dict(villages[0], createDate=now.strftime("%Y-%m-%d %H:%M:%S"),
                                      jd=str((now.month - 1) // 3 + 1), zjsyqk=[])))


@route("jjbrcun/editJjbrcDetail", auth=True)
def rc_save(req):
    data = json.loads(req.params["result"])
    if not data.get("pkcbh") or not data.get("createDate"):
        return fail(204, "参数不合法！")
    same = find("rczf", pkcbh=data["pkcbh"], createDate=data["createDate"])
    if same:
        same[0].update(data)
        return ok()
    year, quarter = data["createDate"][:4], str((int(data["createDate"][5:7]) - 1) // 3 + 1)
    if [v for v in find("rczf", pkcbh=data["pkcbh"])
            if v["createDate"][:4] == year and str((int(v["createDate"][5:7]) - 1) // 3 + 1) == quarter]:
        return fail(211, "每季度采集信息一次，请删除其他走访记录！")
    data.update(id=new_id("rczf"), jd=quarter, userId=req.user["id"], user=req.user["xm"])
    db.setdefault("rczf", []).append(data)
    return ok()


# ---- inspected projects (type 1) ----

@route("jjbrcun/getAllPBrcZsxmListType1", auth=True)
def xj_list(req):
    years = {}
    for p in find("xjxm", cbh=req.params["cbh"]):
        years.setdefault(p["nd"], []).append(p)
    return _paged([{"nd": nd, "list": years[nd]} for nd in sorted(years, reverse=True)])


@route("jjbrcun/getPBrcZsxmType1ZfDetail", auth=True)
def xj_detail(req):
    return _detail("xjxm", req.params["id"])


@route("jjbrcun/editPBrcZsxmListType1Detail", auth=True)
def xj_save(req):
    return _edit_detail("xjxm", req)


# ---- the village's own projects (type 2) ----

@route("jjbrcun/getAllPBrcZsxmListType2", auth=True)
def yj_list(req):
    return _paged(find("yjxm", cz=req.params["cbh"]))


@route("jjbrcun/getPBrcZsxmListType2ZfDetail", auth=True)
def yj_detail(req):
    found = find("yjxm", id=req.params["id"])
    if not found:
        return fail(204, "参数不合法！")
    return ok(result=dict(found[0], urls=_urls("yjxm", found[0]["id"])))


@route("jjbrcun/editPBrcZsxmListType2Detail", auth=True)
def yj_save(req):
    """Saves a project under the id the app gave it: new ids add a project, known ones update."""
    data = json.loads(req.params["result"])
    if not data.get("id") or not data.get("xmmc"):
        return fail(204, "参数不合法！")
    found = find("yjxm", id=data["id"])
    if found:
        found[0].update(data)
    else:
        db.setdefault("yjxm", []).append(dict(data, sfzf="1"))
    return ok()


@route("jjbrcun/deletePBrcZsxmListType2", auth=True)
def yj_delete(req):
    found = find("yjxm", id=req.params["id"])
    if not found:
        return fail(204, "参数不合法！")
    db["yjxm"].remove(found[0])
    db["xm_files"] = [f for f in db.get("xm_files", []) if (f["kind"], f["keyid"]) != ("yjxm", found[0]["id"])]
    return ok()


# ---- market players ----

@route("jjbrcun/getAllPBrcZsxmzt", auth=True)
def wy_list(req):
    return _paged(find("wyzt", cbh=req.params["cbh"]))


@route("jjbrcun/getPBrcZsxmztZfDetail", auth=True)
def wy_detail(req):
    return _detail("wyzt", req.params["wyztid"])


@route("jjbrcun/editPBrcZsxmztZfDetail", auth=True)
def wy_save(req):
    return _edit_detail("wyzt", req)


# ---- photos of projects and players ----

@route("user/uploadfileForXm", auth=True)
def upload(req):
    """type 1, 2, 3: a photo of a market player, a village project (uploaded while the project is
    still being made, too) or an inspected project; key is that player's or project's id."""
    kind = KINDS.get(req.params["type"])
    url = save_upload(req)
    if kind is None or url is None:
        return fail(204, "参数不合法！")
    db.setdefault("xm_files", []).append({"kind": kind, "keyid": req.params["key"], "wjlj": url})
    return ok(result={"wjlj": url})


@route("user/deleteXmFile", auth=True)
def delete_file(req):
    key = req.params.get("id") or req.params.get("wyztid", "")
    files = find("xm_files", keyid=key, wjlj=req.params["url"])
    if not files:
        return fail(209, "图片删除失败！")
    db["xm_files"].remove(files[0])
    return ok()
